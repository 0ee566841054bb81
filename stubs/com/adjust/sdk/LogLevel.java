/*
 * Stand-in for the Adjust SDK's log levels, which are not rebuilt here.
 */
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE
}
