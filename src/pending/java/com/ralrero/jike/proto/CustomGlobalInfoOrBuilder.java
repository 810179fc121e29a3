package com.ralrero.jike.proto;

import f.e.c.i_2;
import f.e.c.s0;
import f.e.c.t0;

public interface CustomGlobalInfoOrBuilder extends
    t0 {

  /**
   * ipCityInfo is a nested message, so hasIpCityInfo reports whether it was set. The String fields
   * below have no such check.
   */
  boolean hasIpCityInfo();
  IPCityInfo getIpCityInfo();

  String getSsid();
  i_2
      getSsidBytes();

  String getJalmeRexStatus();
  i_2
      getJalmeRexStatusBytes();

  String getAbtestInfo();
  i_2
      getAbtestInfoBytes();

  String getBuildCode();
  i_2
      getBuildCodeBytes();

  String getPackageName();
  i_2
      getPackageNameBytes();

  @Override
  s0 getDefaultInstanceForType();

  @Override
  boolean isInitialized();
}
