package support;

// Layout information of a view holder, kept as a pre- or post-layout record value.
public class HolderInfo {
}
