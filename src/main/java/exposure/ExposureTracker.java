/*
 * Builds one hierarchy walker and a root traverser that hands each root's descendants to it.
 */
package exposure;

/**
 * 组合根级别的视图遍历器和视图层级遍历器，类中仅包含对象
 */
public final class ExposureTracker {

    public final ViewHierarchyWalker hierarchyWalker = new ViewHierarchyWalker();
    public final RootViewTraverser rootWalker = new RootViewTraverser(hierarchyWalker);

    public ExposureTracker() {
    }
}
