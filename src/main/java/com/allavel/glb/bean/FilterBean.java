package com.allavel.glb.bean;

public class FilterBean {
}
