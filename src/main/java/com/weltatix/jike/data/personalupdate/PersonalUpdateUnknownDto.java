/*
 * Fallback update for unrecognized kinds, marked by its action value.
 */
package com.weltatix.jike.data.personalupdate;

public class PersonalUpdateUnknownDto extends PersonalUpdateDto {

    public PersonalUpdateUnknownDto() {
        action = "UNKNOWN";
    }

}
