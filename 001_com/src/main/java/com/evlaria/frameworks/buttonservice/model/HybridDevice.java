/*
 * Device subtype that adds nothing and keeps all inherited behaviour.
 */
package com.evlaria.frameworks.buttonservice.model;

public class HybridDevice extends Device {
}
