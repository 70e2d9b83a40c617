/*
 * Plain mutable holder for a numeric id and a name; the empty constructor and setters let it be
 * filled field by field after creation.
 */
package com.example.hqonlineretailers.Dao.entity;

public class Item {
    private long id;
    private String name;

    public Item(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Item() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
