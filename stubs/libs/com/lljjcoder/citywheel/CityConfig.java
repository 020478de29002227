/*
 * Stand-in for CityConfig of CityPicker (com.lljjcoder.citywheel). Not the maker's code: written
 * from the app's calls only. The stand-in picker shows plain lists, which do not wrap around, so
 * the *Cyclic settings are accepted and have no effect.
 */
package com.lljjcoder.citywheel;

public class CityConfig {

    private final String province;
    private final String title;
    private final String confirmText;
    private final String cancelTextColor;
    private final String confirmTextColor;

    private CityConfig(Builder builder) {
        this.province = builder.province;
        this.title = builder.title;
        this.confirmText = builder.confirmText;
        this.cancelTextColor = builder.cancelTextColor;
        this.confirmTextColor = builder.confirmTextColor;
    }

    /** The province shown first (matched by the start of its name), or null. */
    public String getDefaultProvinceName() {
        return province;
    }

    public String getTitle() {
        return title;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getCancelTextColor() {
        return cancelTextColor;
    }

    public String getConfirmTextColor() {
        return confirmTextColor;
    }

    public static class Builder {

        private String province;
        private String title;
        private String confirmText;
        private String cancelTextColor;
        private String confirmTextColor;

        public Builder() {
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder confirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
