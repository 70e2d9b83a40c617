/*
 * Mutable holder for a numeric id, a name and a content string, either set together by the
 * three-argument constructor or filled one at a time through the setters after the empty
 * constructor.
 */
package com.example.hqonlineretailers.Dao.entity;

public class Record {
    private long id;
    private String name;
    private String content;

    public Record(long id, String name, String content) {
        this.id = id;
        this.name = name;
        this.content = content;
    }

    public Record() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
