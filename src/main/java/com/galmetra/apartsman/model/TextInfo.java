/*
 * Holds one text row's label, hint, tag and value through plain getters and setters, each string
 * stored unchanged and null until set.
 */
package com.galmetra.apartsman.model;

/**
 * Text row read from the local catalogue database.
 */
public class TextInfo {
    private String label;
    private String hint;
    /**
     * Only a string here; this class does no lookup by tag.
     */
    private String tag;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
