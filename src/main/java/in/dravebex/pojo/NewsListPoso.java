package in.dravebex.pojo;

/**
 * An item of the plain news list answer; nothing reads its fields yet.
 */
public class NewsListPoso {
}
