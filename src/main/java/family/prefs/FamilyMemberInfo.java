package family.prefs;

import com.dorlalin.core.entity.family.FamilyMemberRole;


/**
 * Read-only view of one family member's identity, contact address and role.
 */
public interface FamilyMemberInfo {

    public String getUser();

    public String getName();

    public String getEmail();

    public String getDisplayName();

    public FamilyMemberRole getRole();
}
