package ranges;

import app.device.wrapper.DynamicRangeHandler;

// The SDR-only range set, for cameras that report no dynamic-range profiles.
public class DefaultRanges {
    public static final DynamicRangeHandler DEFAULT = new DynamicRangeHandler(new DefaultRanges(), 10);
}
