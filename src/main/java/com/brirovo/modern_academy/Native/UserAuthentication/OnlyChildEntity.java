/*
 * One only_child row per child, keyed by a non-null nid and linked to a parent by uid. It holds
 * the name, class, school, photo and cover strings the dashboard shows.
 */
package com.brirovo.modern_academy.Native.UserAuthentication;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A child of the signed-in parent (uid), as the dashboard shows it.
 */
@Entity(tableName = "only_child")
public class OnlyChildEntity {
    @NonNull
    @PrimaryKey
    String nid;
    /**
     * uid holds the parent's login_parent uid, matched by value only. only_child declares no
     * foreign key, so deleting a parent leaves its children in place.
     */
    String uid;
    String name;
    String studentClass;
    String schoolName;
    String photo;
    String school_profile_cover;

    /**
     * The argument order matches the column order LoginDao_Impl reads from the cursor.
     */
    public OnlyChildEntity(@NonNull String nid, String uid, String name, String studentClass, String schoolName, String photo, String school_profile_cover) {
        this.nid = nid;
        this.uid = uid;
        this.name = name;
        this.studentClass = studentClass;
        this.schoolName = schoolName;
        this.photo = photo;
        this.school_profile_cover = school_profile_cover;
    }

    @NonNull
    public String getNid() {
        return nid;
    }

    public String getName() {
        return name;
    }

    public String getStudentClass() {
        return studentClass;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSchool_profile_cover() {
        return school_profile_cover;
    }
}
