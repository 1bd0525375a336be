/*
 * Room DAO that reads cities joined to their provinces and returns each list lazily through an
 * RxJava Maybe, ordered by province code.
 */
package com.fenlaria.sport.persistence.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.fenlaria.sport.persistence.entity.CityTuple;

import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface CityDao {

    /**
     * Aliasing the province columns keeps their names distinct from the city's name and code in
     * the cursor. Cities with no matching province are dropped, and cities within one province
     * come in no specified order.
     */
    @Query("SELECT c.name,c.code,p.name as provinceName,p.code as provinceCode FROM province p,city c WHERE c.provinceCode=p.code order by p.code ASC")
    Maybe<List<CityTuple>> queryAll();

    /**
     * name is used as a LIKE pattern exactly as given, so callers add the % wildcards themselves.
     */
    @Query("SELECT c.name,c.code,p.name as provinceName,p.code as provinceCode FROM province p,city c WHERE c.name LIKE :name AND c.provinceCode=p.code order by p.code ASC")
    Maybe<List<CityTuple>> queryByName(String name);

}
