/*
 * Holds one chart sample: an hour count, an RR interval, a day label and a past flag, with
 * value-based equality. equals compares all four fields, using Double.compare for the interval, so
 * NaN equals NaN and 0.0 differs from -0.0. hashCode combines the same fields with the usual
 * multiplier of 31, so equal objects hash alike.
 */
package app.chart;

import java.util.Objects;

public final class ChartDao {
    public int hours;
    public double rrInterval;
    public String day;
    public boolean past;

    public ChartDao(int hrs, double rr, String day, boolean past) {
        super();
        this.hours = hrs;
        this.rrInterval = rr;
        this.day = day;
        this.past = past;
    }

    public final String getDay() {
        return this.day;
    }

    public final int getHours() {
        return this.hours;
    }

    public final double getRrInterval() {
        return this.rrInterval;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChartDao)) return false;
        ChartDao other = (ChartDao) o;
        if (this.hours != other.hours) return false;
        if (Double.compare(this.rrInterval, other.rrInterval) != 0) return false;
        if (!Objects.equals(this.day, other.day)) return false;
        return this.past == other.past;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.hours);
        result = 31 * result + Double.hashCode(this.rrInterval);
        // Calls day.hashCode() directly, so hashing needs a non-null day even though equals
        // accepts null through Objects.equals.
        result = 31 * result + this.day.hashCode();
        result = 31 * result + (this.past ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChartDao(hrs=" + this.hours + ", rr=" + this.rrInterval + ", day=" + this.day + ", past=" + this.past + ")";
    }
}
