package config;

import android.graphics.Color;

/**
 * How an MNCalendar looks: whether the month title and the week-day row show, the title's date
 * format and the colours (given as "#RRGGBB") of its texts and of the picked day.
 */
public final class CalendarConfig {
    public final boolean showTitle;
    public final boolean showWeekRow;
    public final String titleFormat;
    public final int titleColor;
    public final int weekTextColor;
    public final int dayTextColor;
    /** Days of the months before and after the one shown. */
    public final int secondaryTextColor;
    public final int selectedBackgroundColor;

    private CalendarConfig(Builder b) {
        this.showTitle = b.showTitle;
        this.showWeekRow = b.showWeekRow;
        this.titleFormat = b.titleFormat;
        this.titleColor = b.titleColor;
        this.weekTextColor = b.weekTextColor;
        this.dayTextColor = b.dayTextColor;
        this.secondaryTextColor = b.secondaryTextColor;
        this.selectedBackgroundColor = b.selectedBackgroundColor;
    }

    public static final class Builder {
        private boolean showTitle = true;
        private boolean showWeekRow = true;
        private String titleFormat = "yyyy-MM";
        private int titleColor = Color.BLACK;
        private int weekTextColor = Color.GRAY;
        private int dayTextColor = Color.BLACK;
        private int secondaryTextColor = Color.LTGRAY;
        private int selectedBackgroundColor = Color.LTGRAY;

        public Builder showTitle(boolean show) {
            this.showTitle = show;
            return this;
        }

        public Builder showWeekRow(boolean show) {
            this.showWeekRow = show;
            return this;
        }

        public Builder setTitleFormat(String format) {
            this.titleFormat = format;
            return this;
        }

        public Builder setTitleColor(String color) {
            this.titleColor = Color.parseColor(color);
            return this;
        }

        public Builder setWeekTextColor(String color) {
            this.weekTextColor = Color.parseColor(color);
            return this;
        }

        public Builder setDayTextColor(String color) {
            this.dayTextColor = Color.parseColor(color);
            return this;
        }

        public Builder setSecondaryTextColor(String color) {
            this.secondaryTextColor = Color.parseColor(color);
            return this;
        }

        public Builder setSelectedBackgroundColor(String color) {
            this.selectedBackgroundColor = Color.parseColor(color);
            return this;
        }

        public CalendarConfig build() {
            return new CalendarConfig(this);
        }
    }
}
