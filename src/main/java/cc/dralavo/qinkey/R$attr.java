/*
 * Maps custom view attribute names to int IDs. Each of the 26 fields reappears in exactly one
 * array of R$styleable. Fifteen make up RulerView and eleven make up WaveProgressBar, in the same
 * order as the index constants there.
 */
package cc.dralavo.qinkey;

public final class R$attr {
    public static int arc_color = 2130968656;
    public static int behind_wave_color = 2130968739;
    public static int cavans_bg = 2130968797;
    public static int cavans_bg_all = 2130968798;
    public static int cavans_mask = 2130968799;
    public static int dwave = 2130969099;
    public static int firstScale = 2130969175;
    public static int front_wave_color = 2130969229;
    public static int largeScaleColor = 2130969330;
    /**
     * max and progress belong to the WaveProgressBar array, at indices 7 and 8, next to their
     * R$styleable index constants WaveProgressBar_max and WaveProgressBar_progress.
     */
    public static int max = 2130969523;
    public static int maxScale = 2130969534;
    public static int midScaleColor = 2130969542;
    public static int minScale = 2130969547;
    public static int progress = 2130969699;
    public static int resultNumColor = 2130969724;
    public static int resultNumTextSize = 2130969725;
    public static int rulerHeight = 2130969745;
    public static int scaleCount = 2130969747;
    /**
     * scaleGap, 2130969749, is entry 9 of R$styleable.RulerView, which matches
     * R$styleable.RulerView_scaleGap = 9.
     */
    public static int scaleGap = 2130969749;
    public static int scaleLimit = 2130969750;
    public static int scaleNumColor = 2130969751;
    public static int scaleNumTextSize = 2130969752;
    public static int shape = 2130969772;
    public static int smallScaleColor = 2130969812;
    public static int unit = 2130970158;
    public static int wave_duration = 2130970183;

    private R$attr() {
    }
}
