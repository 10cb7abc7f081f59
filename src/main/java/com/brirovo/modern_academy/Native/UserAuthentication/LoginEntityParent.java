/*
 * One login_parent row: the parent's uid as non-null key, plus the username and password
 * LoginActivity stores at sign-in, with a list of children that lives only in memory.
 */
package com.brirovo.modern_academy.Native.UserAuthentication;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in parent; loginEntityChildList holds the parent's children, read by LoginDao.
 */
@Entity(tableName = "login_parent")
public class LoginEntityParent {
    @NonNull
    @PrimaryKey
    String uid;
    String username;
    String password;

    @Ignore
    public List<OnlyChildEntity> loginEntityChildList = new ArrayList<>();

    public LoginEntityParent(@NonNull String uid, String username, String password) {
        this.uid = uid;
        this.username = username;
        this.password = password;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
