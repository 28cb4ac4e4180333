/*
 * Pairs two int arrays of attribute IDs with index constants into them.
 * Context.obtainStyledAttributes(attrs, RulerView) returns a TypedArray whose slot i holds the
 * value for RulerView[i]. For example, RulerView_scaleGap is 9, and RulerView[9] is 2130969749,
 * which is R$attr.scaleGap.
 */
package cc.dralavo.qinkey;

public final class R$styleable {
    public static int RulerView_firstScale = 0;
    public static int RulerView_largeScaleColor = 1;
    public static int RulerView_maxScale = 2;
    public static int RulerView_midScaleColor = 3;
    public static int RulerView_minScale = 4;
    public static int RulerView_resultNumColor = 5;
    public static int RulerView_resultNumTextSize = 6;
    public static int RulerView_rulerHeight = 7;
    public static int RulerView_scaleCount = 8;
    public static int RulerView_scaleGap = 9;
    public static int RulerView_scaleLimit = 10;
    public static int RulerView_scaleNumColor = 11;
    public static int RulerView_scaleNumTextSize = 12;
    public static int RulerView_smallScaleColor = 13;
    public static int RulerView_unit = 14;
    /**
     * Index constants restart at 0 for each array. WaveProgressBar_arc_color and
     * RulerView_firstScale are both 0, so an index has meaning only with its own array.
     */
    public static int WaveProgressBar_arc_color = 0;
    public static int WaveProgressBar_behind_wave_color = 1;
    public static int WaveProgressBar_cavans_bg = 2;
    public static int WaveProgressBar_cavans_bg_all = 3;
    public static int WaveProgressBar_cavans_mask = 4;
    public static int WaveProgressBar_dwave = 5;
    public static int WaveProgressBar_front_wave_color = 6;
    public static int WaveProgressBar_max = 7;
    public static int WaveProgressBar_progress = 8;
    public static int WaveProgressBar_shape = 9;
    public static int WaveProgressBar_wave_duration = 10;
    /**
     * Entries ascend and line up with the index constants above. Moving an entry without changing
     * its constant would make TypedArray reads return a different attribute.
     */
    public static int[] RulerView = {2130969175, 2130969330, 2130969534, 2130969542, 2130969547, 2130969724, 2130969725, 2130969745, 2130969747, 2130969749, 2130969750, 2130969751, 2130969752, 2130969812, 2130970158};
    public static int[] WaveProgressBar = {2130968656, 2130968739, 2130968797, 2130968798, 2130968799, 2130969099, 2130969229, 2130969523, 2130969699, 2130969772, 2130970183};

    private R$styleable() {
    }
}
