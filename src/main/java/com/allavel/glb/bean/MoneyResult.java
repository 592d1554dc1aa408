package com.allavel.glb.bean;

import java.util.ArrayList;

public class MoneyResult {
    private String responseCode;
    private ResultBean result;

    public String getResponseCode() {
        return responseCode;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ArrayList<Money> productmoney;
        private ArrayList<DefaultDate> productcreditdate;
        private String defaultmoney;
        private String defaultcreditdate;

        public ArrayList<Money> getProductmoney() {
            return productmoney;
        }

        public ArrayList<DefaultDate> getProductcreditdate() {
            return productcreditdate;
        }

        public String getDefaultmoney() {
            return defaultmoney;
        }

        public String getDefaultcreditdate() {
            return defaultcreditdate;
        }
    }
}
