// Stand-in for net.neoforged.neoforge.attachment.IAttachmentHolder (skeleton: members are added as the build needs them).
package net.neoforged.neoforge.attachment;

public class IAttachmentHolder {
}
