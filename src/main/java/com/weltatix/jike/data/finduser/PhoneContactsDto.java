/*
 * Splits found contacts into followed users, users to follow, and contacts to invite; each list
 * starts empty.
 */
package com.weltatix.jike.data.finduser;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactsDto {
    public List<FindUserDto> followed = new ArrayList<>();
    public List<FindUserDto> toFollow = new ArrayList<>();
    public List<InviteContactDto> toInvite = new ArrayList<>();
}
