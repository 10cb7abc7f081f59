/*
 * Declares the Room access for the signed-in family: list inserts that replace rows with the same
 * key, a read of every parent, and a child lookup by nid.
 */
package com.brirovo.modern_academy.Native.UserAuthentication;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public interface LoginDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertParent(List<LoginEntityParent> loginEntityParentList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertChild(List<OnlyChildEntity> onlyChildEntityList);

    //each parent with its children in loginEntityChildList
    @Transaction
    @Query("SELECT * FROM login_parent")
    List<LoginEntityParent> getLoginDetails();

    /**
     * nid is only_child's primary key, so this list has zero or one element.
     */
    @Query("SELECT * FROM only_child WHERE nid = :studentNid")
    List<OnlyChildEntity> getChildDetails(String studentNid);
}
