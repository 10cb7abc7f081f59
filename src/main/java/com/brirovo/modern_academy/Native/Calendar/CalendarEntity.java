package com.brirovo.modern_academy.Native.Calendar;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "calendar")
public class CalendarEntity {

    /**
     * With autoGenerate, Room treats an id of 0 as unset and assigns a new one. The eight-argument
     * constructor leaves id at 0, so inserting such an entity always adds a row.
     */
    @PrimaryKey(autoGenerate = true)
    int id;
    String eventId, title, startDate, description, endDate, timestamp, childNid,colorCode;

    /**
     * Neither constructor sets it, so it starts false.
     */
    boolean isSelected;

    public CalendarEntity() {
    }

    public CalendarEntity(String eventId, String title, String startDate, String description, String endDate, String timestamp,
            String childNid,String colorCode) {
        this.eventId = eventId;
        this.title = title;
        this.startDate = startDate;
        this.description = description;
        this.endDate = endDate;
        this.timestamp = timestamp;
        this.childNid = childNid;
        this.colorCode=colorCode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public String getTitle() {
        return title;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getChildNid() {
        return childNid;
    }

    public String getColorCode() {
        return colorCode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
