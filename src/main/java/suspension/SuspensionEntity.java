package suspension;

/**
 * A list item grouped under a header: items with the same tag share one section header
 * (decoration.SectionDecoration).
 */
public interface SuspensionEntity {

    String getSuspensionTag();
}
