/*
 * Starts as an empty key with code 0, so a subclass must call setInitialLevel to give it a
 * category, which also resets the level to 0. getText ignores any stored text and returns the
 * fallback label for the current code.
 */
package app.persona.remote;

/**
 * A function key whose look follows a level (e.g. the enter key's action, the shift key's case).
 */
public abstract class LevelItemBase extends KeyInput {
    private int level;

    public LevelItemBase() {
        super(0, "", "");
    }

    /** Sets the key code (the key's category) and starts at level 0. */
    protected void setInitialLevel(int keyCode) {
        this.code = keyCode;
        this.level = 0;
    }

    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public int getCategory() { return code; }

    @Override
    public String getText() { return defaultText(code); }

    public String getDefaultLabel() { return ""; }
}
