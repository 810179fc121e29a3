package com.ralrero.jike.proto;

import f.e.c.i_2;
import f.e.c.s0;
import f.e.c.t0;

public interface IPCityInfoOrBuilder extends
    t0 {

  /**
   * Four place names, from country down to district, each with a Bytes form.
   */
  String getCountryName();
  i_2
      getCountryNameBytes();

  String getRegionName();
  i_2
      getRegionNameBytes();

  String getCityName();
  i_2
      getCityNameBytes();

  String getDistrictName();
  i_2
      getDistrictNameBytes();

  @Override
  s0 getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
