package com.allavel.glb.bean;

public class BaseResultList<T, E> extends BaseResult<T> {
    private ResultList<E> resultList;

    public ResultList<E> getResultList() {
        return resultList;
    }
}
