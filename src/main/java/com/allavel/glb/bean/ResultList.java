package com.allavel.glb.bean;

import java.util.List;

public class ResultList<E> {
    private List<E> rows;
    private int pageNumber;
    private int pageSize;
    private int total;

    public List<E> getRows() {
        return rows;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public boolean hasNaxt() {
        return pageNumber * pageSize < total;
    }
}
