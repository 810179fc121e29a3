/*
 * Personal update that groups further personal updates; the nested list starts empty rather than
 * null.
 */
package com.weltatix.jike.data.personalupdate;

import java.util.ArrayList;
import java.util.List;

public class PersonalUpdateSectionDto extends PersonalUpdateDto {

    public List<PersonalUpdateDto> personalUpdates = new ArrayList<>();
}
