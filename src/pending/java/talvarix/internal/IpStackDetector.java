/*
 * Classifies the device network as IPv4 (1), IPv6 (2), dual stack (3) or unknown (0) and caches
 * the result in a static field. It first scans addresses of interfaces that are up; when that
 * finds both families or neither, it decides by trying to send an empty UDP datagram to one IPv4
 * and one IPv6 literal. Separate string checks validate dotted IPv4 and colon-separated IPv6 text,
 * the IPv6 check reusing the IPv4 one for a dotted tail.
 */
package talvarix.internal;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

public final class IpStackDetector {
  // 0: unknown, 1: ipv4, 2: ipv6, 3: dual stack
  private static int cachedIpStack = 0;

  public static int getIpStack() {
    // A cached 0 counts as not yet known, so an unknown result is detected again on the next call.
    if (cachedIpStack != 0) return cachedIpStack;
    return detectIpStack();
  }

  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  public static int detectIpStack() {
    if (SdkVersion.getSdkInt() < Build.VERSION_CODES.GINGERBREAD) {
      return 1;
    }

    System.currentTimeMillis();

    int detectedStack = 0;
    try {
      boolean hasV4 = false;
      boolean hasV6 = false;

      for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
        NetworkInterface intf = en.nextElement();
        if (!intf.isUp()) continue;

        List<InterfaceAddress> ifaddrs = intf.getInterfaceAddresses();
        if (ifaddrs == null || ifaddrs.size() == 0) continue;

        intf.getDisplayName();

        for (int i = 0; i < ifaddrs.size(); i++) {
          InterfaceAddress ifaddr = ifaddrs.get(i);
          InetAddress addr = ifaddr.getAddress();
          // Loopback addresses are skipped, so an interface that has only loopback addresses adds
          // neither family.
          if (addr.isLoopbackAddress()) continue;

          if (addr instanceof Inet4Address) {
            hasV4 = true;
          } else if (addr instanceof Inet6Address) {
            // IPv6 counts only for an address that is not unspecified, loopback or link-local, so
            // fe80::1 alone leaves hasV6 false.
            if (!addr.isAnyLocalAddress() && !addr.isLoopbackAddress() && !addr.isLinkLocalAddress()) {
              hasV6 = true;
            }
          }
        }
      }

      // Interface addresses decide on their own only when exactly one family is present; otherwise
      // both probes run and their results select 3, 1, 2 or 0.
      if ((hasV4 && hasV6) || (!hasV4 && !hasV6)) {
        boolean canReach4 = hasIpv4Connectivity();
        boolean canReach6 = hasIpv6Connectivity();

        if (canReach4 && canReach6) detectedStack = 3;
        else if (canReach4) detectedStack = 1;
        else if (canReach6) detectedStack = 2;
        else detectedStack = 0;
      } else if (hasV4) {
        detectedStack = 1;
      } else if (hasV6) {
        detectedStack = 2;
      }
    }
    catch (Throwable e) {
      // Any exception during the scan or the probes gives 0, which is still stored in the cache.
      detectedStack = 0;
    }

    cachedIpStack = detectedStack;

    return detectedStack;
  }

  private static boolean hasIpv6Connectivity() {
    try {
      // 用ipv6地址去尝试连接, udp不可靠，有可能报ok，但是实际不通
      InetAddress ipv6 = InetAddress.getByName("2000::0");
      return canReach(ipv6);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return false;
  }

  private static boolean hasIpv4Connectivity() {
    try {
      // 用google的dnsserver去尝试连接
      InetAddress ipv4 = InetAddress.getByName("8.8.8.8");
      return canReach(ipv4);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return false;
  }

  private static boolean canReach(InetAddress addr) {
    DatagramSocket socket = null;
    try {
      byte[] b = new byte[0];
      socket = new DatagramSocket(null);
      // The port evaluates to 65535; the result is true whenever send throws nothing, and any
      // exception, such as having no route for that family, gives false.
      DatagramPacket packet = new DatagramPacket(b, 0, addr, Short.MAX_VALUE * 2 + 1);
      socket.send(packet);
    } catch (Throwable e) {
      if (socket != null) {
        socket.close();
      }
      return false;
    }
    socket.close();
    return true;
  }

  /**
   * 判断是否是一个IPV4地址
   */
  public static boolean isIpv4Address(String str) {
    if (TextUtils.isEmpty(str)) return false;

    try {
      String ipv4 = "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}";
      if (str.matches(ipv4)) {
        String[] ipArray = str.split("\\.");
        if (ipArray.length < 4) return false;
        if (Integer.parseInt(ipArray[0]) <= 255 &&
          Integer.parseInt(ipArray[1]) <= 255 &&
          Integer.parseInt(ipArray[2]) <= 255 &&
          Integer.parseInt(ipArray[3]) <= 255) {
          return true;
        }
      }
    } catch (Exception e) {
    }
    return false;
  }

  public static boolean isIpv6Address(String str) {
    if (TextUtils.isEmpty(str)) return false;

    boolean hasCompactNotation = str.contains("::");

    // 不能出现多个::的情形

    if (hasCompactNotation && str.indexOf("::") != str.lastIndexOf("::")) return false;

    // 不能以:开头结尾，除非是::开头或结尾

    if (str.startsWith(":") && !str.startsWith("::") || (str.endsWith(":") && !str.endsWith("::"))) return false;

    // String.split drops trailing empty strings, so "1::" gives ["1"] while "::1" gives ["", "",
    // "1"].
    String[] parts = str.split(":");

    if (hasCompactNotation) {
      List<String> elements = new ArrayList<String>(Arrays.asList(parts));

      // :: 会被split丢掉，导致解析出错，这里做特殊处理

      if (str.endsWith("::")) {
        // Restores the empty chunk for a trailing ::, turning ["1"] into ["1", ""].
        elements.add("");
      } else if (str.startsWith("::") && !elements.isEmpty()) {
        // Removes one of the two leading empty strings so a leading :: counts as one chunk: ["",
        // "", "1"] becomes ["", "1"].
        elements.remove(0);
      }

      parts = elements.toArray(new String[elements.size()]);
    }

    if (parts.length > 8) return false;

    // numEmptyChunks counts consecutive empty parts; count tallies 16-bit groups, with a dotted
    // IPv4 tail adding two.
    int numEmptyChunks = 0;
    int count = 0;

    for (int i = 0; i < parts.length; i++) {
      String part = parts[i];
      if (part.length() == 0) {
        // 多余1个::
        if (++numEmptyChunks > 1) {
          return false;
        }
      } else {
        numEmptyChunks = 0;  // reset the empty chunk count

        // 最后一个可能是ipv4点分片, 形如::FFFF:F1.F2.F3.F4

        if (i == parts.length - 1 && part.contains(".")) {
          // this is a IPv4 part
          if (!isIpv4Address(part)) {
            return false;
          }

          count += 2;
          continue;
        }

        // 每个片段不能超过4个字符

        if (part.length() > 4) return false;

        // 必须是十六进制的数字

        try {
          int val = Integer.parseInt(part, 16);
          // Four hex digits cap the value at 0xFFFF, while a sign such as in -1 parses to a
          // negative value and is rejected here.
          if (val < 0x0 || val > 0xFFFF) {
            return false;
          }
        } catch (NumberFormatException e) {
          return false;
        }
      }

      count++;
    }

    // More than eight groups fails, e.g. seven hex groups plus an IPv4 tail count 9.
    if (count > 8) return false;

    // 如果没有省略的::，必须有8个片段

    if (!hasCompactNotation && count < 8) return false;

    // With :: present, fewer than eight groups are accepted, e.g. ::1 counts 2 and passes.
    return true;
  }
}
