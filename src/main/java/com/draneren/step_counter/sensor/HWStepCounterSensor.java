/*
 * Declares a single no-op method, foo, that takes no arguments and returns nothing.
 */
package com.draneren.step_counter.sensor;

public class HWStepCounterSensor {
    public void foo(){
    }
}
