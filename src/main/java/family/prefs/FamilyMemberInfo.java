package family.prefs;

import com.dorlalin.core.entity.family.FamilyMemberRole;

import kotlin.Unit;

/**
 * Read-only view of one family member's identity, contact address and role.
 */
public interface FamilyMemberInfo {

    public Unit getUser();

    public String getName();

    public String getEmail();

    public String getDisplayName();

    public FamilyMemberRole getRole();
}
