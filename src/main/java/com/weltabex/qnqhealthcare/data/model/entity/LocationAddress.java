/*
 * Wraps a Location in a single field named address, one level of nesting above it.
 */
package com.weltabex.qnqhealthcare.data.model.entity;

public class LocationAddress {
    public Location address;
}
