/*
 * Per-holder record of flags and pre- and post-layout info. obtain reuses a record from the shared
 * pool of up to 20 and creates a new one only when the pool is empty.
 */
package recycler;

import support.HolderInfo;

public class InfoRecord {
    // Flag bits: 1 DISAPPEARED, 4 PRE, 8 POST.
    public int flags;
    public HolderInfo preInfo;
    public HolderInfo postInfo;
    public static final RecordPool POOL = new RecordPool(20);

    public static InfoRecord obtain() {
        InfoRecord record = POOL.acquire();
        return record == null ? new InfoRecord() : record;
    }
}
