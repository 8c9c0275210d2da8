/*
 * Device subclass that declares no members of its own.
 */
package com.evlaria.frameworks.buttonservice.model;

public class SlimDevice extends Device {
}
