// Replacement for Applandeo's Material-Calendar-View: told after the calendar pages to another month.
package com.applandeo.materialcalendarview.listeners;

public interface OnCalendarPageChangeListener {
    void onChange();
}
