package com.jalvolin.bargify.model;

/**
 * A country: its name and its two-letter code; both fields stay null until set.
 */
public class Country {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
