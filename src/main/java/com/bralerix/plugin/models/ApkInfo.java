package com.bralerix.plugin.models;

/**
 * It has no fields; the no-argument constructor is its only member.
 */
public class ApkInfo {

    public ApkInfo() {
    }
}
