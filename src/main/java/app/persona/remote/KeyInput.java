/*
 * The sign of the code decides a key's kind: positive is an Android key code, negative is an
 * internal key, zero is a text key. Layout takes two steps. setPosition places the key in grid
 * fractions and adds its start offset; resize then scales those fractions by the grid's pixel size
 * and rounds each edge on its own. Because edges are rounded separately, neighbouring keys share a
 * pixel edge with no gap, and a width can differ by one pixel from weight times grid width.
 */
package app.persona.remote;

/**
 * One key of a keyboard grid. Position and size are fractions of the grid (x, y, weight, row
 * height) until {@link #resize} turns them into pixel bounds.
 */
public class KeyInput {
    protected int code;
    private String text;
    private String label;
    private final String diacritic;
    /**
     * -1 marks a key that setPosition has not placed yet.
     */
    private float x = -1f;
    private float y = -1f;
    /**
     * The default width is just under a tenth of the grid: ten keys take 0.99 of a row.
     */
    private float weight = 0.099f;
    /**
     * The default height is a quarter of the grid, which gives four rows.
     */
    private float heightRatio = 0.25f;
    private float offset = 0f;
    private int span = 0;
    /**
     * Pixel bounds; all are 0 until resize is first called.
     */
    private int left, top, right, bottom;
    private boolean pressed;

    public KeyInput(int code, String text, String label, String diacritic) {
        this.code = code;
        // An empty text takes the fallback for the code, so new KeyInput(67) gets defaultText(67).
        // A null text throws NullPointerException from isEmpty.
        this.text = text.isEmpty() ? defaultText(code) : text;
        this.label = label;
        this.diacritic = diacritic;
    }

    public KeyInput(int code, String text, String label) {
        this(code, text, label, "");
    }

    /** A key that sends an Android key code. */
    public KeyInput(int code) {
        this(code, "", "", "");
    }

    /** A key that types its text. */
    public KeyInput(String text) {
        this(0, text, "", "");
    }

    /** Labels of the keys that no label table names. */
    static String defaultText(int code) {
        // Any code not listed, including 0 for every text key, gets an empty string.
        switch (code) {
            case 67: return "⌫";
            case 66: return "换行";
            case 62: return "空格";
            case -1: return "⇧";
            case -2: return "中/英";
            case -3: return "符号";
            case -5: return "123";
            case -6: return "返回";
            default: return "";
        }
    }

    public int getCode() { return code; }
    public int getKeyCode() { return code; }
    public int id() { return code; }
    public String getText() { return text; }
    public String getKeyLabel() { return text; }
    public String getLabel() { return label; }
    public String getDiacritic() { return diacritic; }
    public android.graphics.drawable.Drawable getIcon() { return null; }

    /** A key the editor gets as an Android key code. */
    public boolean isKeyCode() { return code > 0; }
    /** An internal key (symbols, modes, punctuation) with a negative code. */
    public boolean isSymbolKey() { return code < 0; }
    /** A key that only types its text. */
    public boolean isTextKey() { return code == 0 && !text.isEmpty(); }

    /**
     * hasBackground is true exactly while the key is pressed.
     */
    public boolean hasBackground() { return pressed; }
    public void setPressed(boolean pressed) { this.pressed = pressed; }

    public float getX() { return x; }
    public float getY() { return y; }
    public float getWeight() { return weight; }
    public float getHeightRatio() { return heightRatio; }
    public int getSpan() { return span; }

    public void setWeight(float weight) { this.weight = weight; }
    /** Height of the key as a part of the grid, e.g. 0.75 spans three rows. */
    public void setMarginStart(float height) { this.heightRatio = height; }
    /** Space left free before the key, as a part of the grid width. */
    public void setMarginEnd(float offset) { this.offset = offset; }
    public void setSpan(int span) { this.span = span; }

    public void setPosition(float x, float y) {
        // The offset is added here, so setMarginEnd must be called before setPosition to take
        // effect. For example, x 0.2 with offset 0.05 places the key at 0.25.
        this.x = x + offset;
        this.y = y;
    }

    public void resize(int gridWidth, int gridHeight) {
        // For example, x 0.25 and weight 0.099 on a 1080 px grid give left 270 and right
        // round(376.92) = 377, a width of 107. y 0.5 and heightRatio 0.25 on 800 px give top 400
        // and bottom 600.
        left = Math.round(x * gridWidth);
        top = Math.round(y * gridHeight);
        right = Math.round((x + weight) * gridWidth);
        bottom = Math.round((y + heightRatio) * gridHeight);
    }

    public int getLeft() { return left; }
    public int getTop() { return top; }
    public int getRight() { return right; }
    public int getBottom() { return bottom; }
    public int getWidth() { return right - left; }
    public int getHeight() { return bottom - top; }
    /**
     * The short-named getters return the same values as the get forms.
     */
    public int left() { return left; }
    public int top() { return top; }
    public int right() { return right; }
    public int bottom() { return bottom; }
    public int width() { return getWidth(); }
    public int height() { return getHeight(); }
}
