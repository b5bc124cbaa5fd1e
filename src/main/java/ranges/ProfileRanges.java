/*
 * Wraps a camera's DynamicRangeProfiles in a public final field, with no further logic.
 */
package ranges;

import android.hardware.camera2.params.DynamicRangeProfiles;

public class ProfileRanges {
    public final DynamicRangeProfiles profiles;

    public ProfileRanges(DynamicRangeProfiles profiles) { this.profiles = profiles; }
}
