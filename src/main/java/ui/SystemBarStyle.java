/*
 * Value object for status bar and navigation bar styling: seven nullable fields fixed by the
 * constructor, with equality and hashing both derived from the same ordered list of those fields.
 */
package ui;

import java.util.Arrays;
import java.util.List;
import platform.Brightness;

public class SystemBarStyle {
    public final Integer statusBarColor;
    public final Brightness statusBarIconBrightness;
    public final Boolean systemStatusBarContrastEnforced;
    public final Integer systemNavigationBarColor;
    public final Brightness systemNavigationBarIconBrightness;
    public final Integer systemNavigationBarDividerColor;
    public final Boolean systemNavigationBarContrastEnforced;

    public SystemBarStyle(Integer statusBarColor, Brightness statusBarIconBrightness, Boolean systemStatusBarContrastEnforced, Integer systemNavigationBarColor, Brightness systemNavigationBarIconBrightness, Integer systemNavigationBarDividerColor, Boolean systemNavigationBarContrastEnforced) {
        this.statusBarColor = statusBarColor;
        this.statusBarIconBrightness = statusBarIconBrightness;
        this.systemStatusBarContrastEnforced = systemStatusBarContrastEnforced;
        this.systemNavigationBarColor = systemNavigationBarColor;
        this.systemNavigationBarIconBrightness = systemNavigationBarIconBrightness;
        this.systemNavigationBarDividerColor = systemNavigationBarDividerColor;
        this.systemNavigationBarContrastEnforced = systemNavigationBarContrastEnforced;
    }

    /**
     * Arrays.asList accepts nulls, so unset fields compare as equal nulls; keeping a single list
     * keeps equals and hashCode in step when a field is added.
     */
    private List<Object> values() {
        return Arrays.asList(statusBarColor, statusBarIconBrightness, systemStatusBarContrastEnforced, systemNavigationBarColor, systemNavigationBarIconBrightness, systemNavigationBarDividerColor, systemNavigationBarContrastEnforced);
    }

    @Override public boolean equals(Object other) {
        // List.equals compares element by element with equals, so two styles match only when all
        // seven fields match in order.
        return other instanceof SystemBarStyle && values().equals(((SystemBarStyle) other).values());
    }

    @Override public int hashCode() {
        // List hashing combines the element hashes, so equal styles always produce equal hashes.
        return values().hashCode();
    }
}
