package com.cyvirel.antivirus.bean;

/**
 * A running process as the process scan reports it.
 */
public class AppProcessInfo {
}
