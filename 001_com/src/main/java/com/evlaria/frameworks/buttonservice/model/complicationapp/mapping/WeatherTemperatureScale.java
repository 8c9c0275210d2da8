/*
 * A source-only int annotation whose values 0 and 1 select Celsius or Fahrenheit.
 */
package com.evlaria.frameworks.buttonservice.model.complicationapp.mapping;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WeatherTemperatureScale {
    int CELSIUS = 0;
    int FAHRENHEIT = 1;
}
