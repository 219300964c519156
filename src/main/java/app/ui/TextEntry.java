/*
 * Mutable serializable record of a string, a boolean flag and an integer; number has no getter and
 * is read only through its public field.
 */
package app.ui;

import java.io.Serializable;

public class TextEntry implements Serializable {
    public String text;
    public boolean flag;
    public int number;

    public TextEntry(String text, boolean flag, int number) {
        this.text = text;
        this.flag = flag;
        this.number = number;
    }

    public String getText() {
        return text;
    }

    public boolean isFlag() {
        return flag;
    }
}
