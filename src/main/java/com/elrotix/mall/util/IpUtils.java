/*
 * Finds the first non-loopback address of the requested family on this device, or returns an empty
 * string.
 */
package com.elrotix.mall.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class IpUtils {

    /**
     * 本机第一个非回环地址
     *
     * @param useIPv4 true取IPv4地址，false取IPv6地址
     */
    public static String getIpAddress(boolean useIPv4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // The family test compares the instanceof result with the flag, so false
                    // accepts any non-IPv4 address; interfaces and addresses are taken in
                    // enumeration order.
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == useIPv4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // On a SocketException the loop is abandoned and the empty-string fallback below is
            // returned.
            e.printStackTrace();
        }
        return "";
    }
}
