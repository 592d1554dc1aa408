package com.allavel.glb.bean;

import java.util.List;

public class BaseResultListNoPage<T, E> extends BaseResult<T> {
    private List<E> resultList;

    public List<E> getResultList() {
        return resultList;
    }
}
