package unnamed;

/**
 * The tags a playlist item pattern may hold, as Track.getFormattedName fills them in.
 */
public class PatternTags {
    public String[] tags = {"%artist%", "%album%", "%title%", "%tracknumber%", "%filename%", "%filenameAndExt%"};
}
