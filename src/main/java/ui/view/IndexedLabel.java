/*
 * Plain mutable pair of an integer index and a label string, both public fields.
 */
package ui.view;

// 索引标签数据结构
// 用于存储索引位置和对应的标签文本
public class IndexedLabel {
    public int index;      // 索引位置
    public String label;   // 标签文本

    public IndexedLabel(int index, String label) {
        this.index = index;
        this.label = label;
    }

    // getter方法
    public int getResourceId() {
        return index;
    }

    public String getLabel() {
        return label;
    }
}
