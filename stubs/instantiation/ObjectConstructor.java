// Stand-in for the JSON library's object constructor interface.
package instantiation;

public interface ObjectConstructor {
    Object construct();
}
