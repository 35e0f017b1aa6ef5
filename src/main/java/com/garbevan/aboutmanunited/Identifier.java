/*
 * Two mutable static path strings, each ending in a posts segment.
 */
package com.garbevan.aboutmanunited;

public class Identifier {
    public static String m_mainNews = "/NewsOfManUnited/posts";
    public static String m_secondNews = "/629173817240831/posts";
}
