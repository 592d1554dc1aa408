// Stand-in for Baidu location's options (the stand-in device always gives the city).
package com.baidu.location;

public class LocationClientOption {

    public void setIsNeedAddress(boolean need) {
    }
}
